// Stand-in for the Bukkit API's plugin class
package org.bukkit.plugin.java

import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.plugin.Plugin

abstract class JavaPlugin : Plugin {
    /**
     * Bukkit takes the name from plugin.yml.
     */
    override val name: String get() = javaClass.simpleName
    abstract fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
}
