/*
 * Downloads a file from a URL to a destination path and then loads the named plugin, or reloads it
 * if the server already has it.
 */
package io.github.obmeren.updateman

import com.rylinaux.plugman.util.PluginUtil
import org.apache.commons.io.FileUtils
import org.bukkit.Bukkit
import java.io.File
import java.net.URL

fun download(pluginName: String, url: String, destination: String) {
    val destinationFile: File = File(destination)
    println("Downloading ${destinationFile.name}")
    destinationFile.parentFile.mkdir()
    FileUtils.copyURLToFile(
        URL(url),
        destinationFile,
    )
    println("Downloaded  ${destinationFile.name}")
    // A null lookup means no plugin of that name is known yet, so it is loaded; otherwise the
    // existing instance is reloaded.
    Bukkit.getPluginManager().getPlugin(pluginName).run {
        if(this == null) {
            PluginUtil.load(pluginName)
        } else {
            PluginUtil.reload(this)
        }
    }
}
