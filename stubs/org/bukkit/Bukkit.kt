// Stand-in for the Bukkit server: its plugin manager, its scheduler and its console
package org.bukkit

import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitScheduler
import kotlin.system.exitProcess

object Bukkit {
    fun getPluginManager() = PluginManager
    fun getScheduler() = BukkitScheduler
    /**
     * Real Bukkit has no main; this one reads console commands from stdin for one plugin.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        val plugin = Class.forName(args[0]).getDeclaredConstructor().newInstance() as JavaPlugin
        while (true) {
            val words = (readlnOrNull() ?: break).split(" ")
            if (words[0] == "stop") break
            try {
                if (!plugin.onCommand(object : CommandSender {}, Command(words[0]), words[0], words.drop(1).toTypedArray()))
                    println(plugin.javaClass.getResource("/plugin.yml")!!.readText().substringAfter("usage: ").lines()[0])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        exitProcess(0)
    }
}
