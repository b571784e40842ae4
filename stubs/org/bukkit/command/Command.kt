// Stand-in for the Bukkit API's commands
package org.bukkit.command

class Command(val name: String)

interface CommandSender
