/*
 * Routes the updateman command by its first argument and argument count to Update, download or
 * pull, returning true when one matches and false otherwise.
 */
package io.github.obmeren.updateman

import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin
import java.io.File

class UpdateMan : JavaPlugin() {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        when {
            command.name != "updateman" -> return false
            args.size > 6 && args[0] == "update" ->
                Update(this, args[1], args[2], File(args[4]), args.drop(6).joinToString(" "), args[5], args[3])
            args.size == 4 && args[0] == "download" -> download(args[1], args[2], args[3])
            args.size == 2 && args[0] == "pull" -> pull(args[1])
            else -> return false
        }
        return true
    }
}
