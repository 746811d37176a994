package com.dordatix.libraries.base_install_obveza.types;

/**
 * The type Configuration u time tzone ccode state settings.
 */
public class ConfigurationUTimeTzoneCcodeStateSettings {

}
