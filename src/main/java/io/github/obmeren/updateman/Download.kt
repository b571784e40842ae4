package io.github.obmeren.updateman

import com.rylinaux.plugman.util.PluginUtil
import org.apache.commons.io.FileUtils
import org.bukkit.Bukkit
import java.io.File
import java.net.URL

fun download(pluginName: String, url: String, destiny: String) {
    val destinyFile: File = File(destiny)
    println("Downloading ${destinyFile.name}")
    destinyFile.parentFile.mkdir()
    FileUtils.copyURLToFile(
        URL(url),
        destinyFile,
    )
    println("Downloaded  ${destinyFile.name}")
    Bukkit.getPluginManager().getPlugin(pluginName).run {
        if(this == null) {
            PluginUtil.load(pluginName)
        } else {
            PluginUtil.reload(this)
        }
    }
}
