/*
 * Keeps a Git checkout of a plugin current, builds it with a shell command and installs the
 * result. A missing .git folder triggers a fresh clone of one branch; otherwise a pull that
 * changes no refs ends the work. The build runs on a new thread, and a task on the server's main
 * thread then copies the output and loads or reloads the plugin.
 */
package io.github.obmeren.updateman

import com.rylinaux.plugman.util.PluginUtil
import org.bukkit.Bukkit
import org.bukkit.plugin.Plugin
import org.bukkit.scheduler.BukkitTask
import org.eclipse.jgit.api.Git
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.Locale
import java.util.concurrent.Executors
import java.util.function.Consumer
import kotlin.concurrent.thread
import kotlin.io.path.name

class Update {
    constructor(
        plugin: Plugin,
        pluginName: String,
        gitURL: String,
        dir: File,
        cmd: String,
        out: String,
        branch: String
    ) {
        // Set only on a fresh clone, so a clone is always built without pulling first.
        var isCloned = false
        val git =
            if(File(dir, ".git").exists())
                Git.open(File(dir, ".git"))
            else {
                dir.mkdir()
                isCloned = true
                Git.cloneRepository().setBranch(branch).setCloneAllBranches(false).setURI(gitURL)
                    .setDirectory(dir).call()
            }
        // An existing checkout is only rebuilt when the pull brought in changes
        if (!isCloned) {
            val trackingRefUpdates = git.pull().call().fetchResult.trackingRefUpdates
            if (trackingRefUpdates.isEmpty()) {
                return git.close()
            }
        }
        git.close()
        val osName = System.getProperty("os.name").lowercase(Locale.getDefault())
        val isWindows = osName.startsWith("windows")
        // The build is blocking work, so it runs off the constructor's thread.
        thread {
            ProcessBuilder().run {
                if (isWindows) {
                    command("cmd.exe", "/c", cmd)
                } else {
                    command("sh", "-c", cmd)
                }
            }.run {
                // Merging stderr into stdout lets one gobbler drain all output, so the process
                // cannot stall on a full pipe.
                directory(dir).redirectErrorStream(true)
                start()
            }.run {
                val streamGobbler = StreamGobbler(
                    inputStream,
                    System.out::println
                )
                // shutdown right after submit still lets the gobbler finish; get waits until the
                // output stream ends, before waitFor reads the exit code.
                Executors.newSingleThreadExecutor().run { submit(streamGobbler).also { shutdown() } }.also {
                    println("Updating...")
                    it.get()
                    // check throws IllegalStateException, so a failed build ends this thread
                    // before the copy and reload are scheduled.
                    check(waitFor() == 0) { "Build failed" }
                    println("Update Done!")
                }
            }

            // Copying and reloading run on the server's main thread, not the build thread.
            Bukkit.getScheduler().runTask(plugin) { _: BukkitTask ->
                File("plugins/update").mkdirs()
                // Only the file name of out is kept, e.g. build/libs/X.jar lands at
                // plugins/update/X.jar, replacing any earlier copy.
                Files.copy(
                    File(dir, out).toPath(),
                    File("plugins/update/${Paths.get(out).name}").toPath(),
                    StandardCopyOption.REPLACE_EXISTING
                )
                Bukkit.getPluginManager().getPlugin(pluginName).run {
                    if(this == null) {
                        PluginUtil.load(pluginName)
                    } else {
                        PluginUtil.reload(this)
                    }
                }
            }
        }
    }

    // Passes every line of the process output to the consumer
    private class StreamGobbler(
        private val inputStream: InputStream,
        val consumer: Consumer<String>
    ) : Runnable {
        override fun run() = inputStream.bufferedReader().lines().forEach(consumer)
    }
}
