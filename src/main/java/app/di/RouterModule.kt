/*
 * Creates a HomeParser with a single registration under the key home. It pairs the injected
 * MeasureParser with a SetterAdapter and a getter that reads the home property of
 * GetHomeUsersData.
 */
package app.di

import app.inject.BindingFactory
import app.parsers.HomeGetter
import app.parsers.HomeParser
import app.home.model2.GetHomeUsersData
import app.parsers.MeasureParser
import app.parsers.SetterAdapter

object RouterModule : BindingFactory {
    // HomeParser
    @JvmStatic
    fun createRouter(graphView: GraphView2, homeMapper: MeasureParser): HomeParser =
        HomeParser().also {
            it.register("home", homeMapper, SetterAdapter(0), HomeGetter(GetHomeUsersData::home))
        }
}
