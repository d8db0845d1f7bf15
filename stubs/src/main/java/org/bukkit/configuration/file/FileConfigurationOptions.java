// Stand-in for the Bukkit API: the stand-in never writes defaults into a file, getString reads them.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    public boolean copyDefaults() {
        return false;
    }
}
