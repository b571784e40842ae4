// Stand-in for the Bukkit scheduler: a task runs at once on the calling thread
package org.bukkit.scheduler

import org.bukkit.plugin.Plugin
import java.util.function.Consumer

interface BukkitTask

object BukkitScheduler {
    fun runTask(plugin: Plugin, task: Consumer<BukkitTask>) = task.accept(object : BukkitTask {})
}
