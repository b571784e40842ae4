// Stand-in for PlugMan's PluginUtil
package com.rylinaux.plugman.util

import org.bukkit.Bukkit
import org.bukkit.plugin.Plugin
import java.io.File

object PluginUtil {
    fun load(name: String) {
        val jar = File("plugins/$name.jar")
        File("plugins/update/$name.jar").renameTo(jar)
        if (!jar.exists()) return println("$jar not found")
        // Registers a bare Plugin, whereas PlugMan loads the jar.
        Bukkit.getPluginManager().plugins[name] = object : Plugin {
            override val name = name
        }
        println("Loaded $jar")
    }
    fun reload(plugin: Plugin) = load(plugin.name)
}
