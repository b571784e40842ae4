// Stand-in for the Bukkit API's plugins and their manager, which keeps them by name
package org.bukkit.plugin

interface Plugin {
    val name: String
}

class PluginManager {
    val plugins = HashMap<String, Plugin>()
    fun getPlugin(name: String) = plugins[name]
}
