// Stand-in for the Bukkit API's plugins and their manager
package org.bukkit.plugin

interface Plugin {
    val name: String
}

object PluginManager {
    val plugins = HashMap<String, Plugin>()
    fun getPlugin(name: String) = plugins[name]
}
