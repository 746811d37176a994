/*
 * Starts a fresh config builder in onBeginParse and builds the config from it in onEndParse,
 * returning it wrapped in a Specifications.
 */
package app.config

import app.home.model2.Config
import app.json.ObjectAdapter
import app.specs.Specifications

class ConfigParser : ObjectAdapter<Specifications, Any>(Specifications::class.java) {


    /**
     * Assigned only in onBeginParse, so onEndParse must come after it or reading this lateinit
     * field throws.
     */
    private lateinit var builder: Config.ConfigBuilder


    override fun onBeginParse(): Any? {
        builder = Config.builder()
        return Specifications.Defaults()
    }

    override fun onEndParse(parsed: Any?): Specifications {

        val defaults = parsed as Specifications.Defaults


        val config = builder.build()

        return Specifications(
            config = config
        )
    }

}
