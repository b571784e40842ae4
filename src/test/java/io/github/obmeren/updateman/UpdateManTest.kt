/*
 * Drives UpdateMan.onCommand with space-split lines against a temporary upstream Git repository
 * and the working directory's plugins folder. Update is rerun after each commit with extra steps
 * appended, and plugins/Foo.jar must track only successful builds.
 */
package io.github.obmeren.updateman

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.eclipse.jgit.api.Git
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.test.*

class UpdateManTest {
    private val tmp = createTempDirectory().toFile()
    private val upstream = Git.init().setDirectory(File(tmp, "up")).call()
    private fun commit(text: String) {
        File(tmp, "up/Foo.txt").writeText(text)
        upstream.add().addFilepattern(".").call()
        upstream.commit().setMessage(text).call()
    }
    private fun run(line: String) =
        UpdateMan().onCommand(object : CommandSender {}, Command("updateman"), "updateman", line.split(" ").toTypedArray())
    private fun awaitJar(text: String) {
        // Polls 50 times at 100 ms intervals, allowing about five seconds for the jar to appear.
        repeat(50) { if (File("plugins/Foo.jar").run { exists() && readText() == text }) return; Thread.sleep(100) }
        fail("plugins/Foo.jar is not $text")
    }
    @Test
    fun update() {
        // Clears old jars so awaitJar cannot pass on stale contents.
        File("plugins").deleteRecursively()
        commit("one")
        val line = "update Foo ${File(tmp, "up").toURI()} master $tmp/clone Foo.jar cp Foo.txt Foo.jar"
        assertTrue(run(line))
        awaitJar("one")
        commit("two")
        // Writing 70000 characters to stderr must not stop the jar from becoming two.
        assertTrue(run("$line; printf %70000s >&2"))
        awaitJar("two")
        commit("three")
        assertTrue(run("$line; false"))
        // Gives the failing build time to finish, so the check below doesn't pass early.
        Thread.sleep(1000)
        awaitJar("two")
    }
    @Test
    fun download() {
        val source = File(tmp, "Bar.txt").apply { writeText("bar") }
        assertTrue(run("download Bar ${source.toURI()} plugins/Bar.jar"))
        assertEquals("bar", File("plugins/Bar.jar").readText())
        assertNotNull(Bukkit.getPluginManager().getPlugin("Bar"))
    }
    @Test
    fun pull() {
        commit("one")
        Git.cloneRepository().setURI(File(tmp, "up").toURI().toString()).setDirectory(File(tmp, "clone")).call()
        commit("two")
        assertTrue(run("pull $tmp/clone"))
        assertEquals("two", File(tmp, "clone/Foo.txt").readText())
        // A single argument matches no branch, so onCommand returns false.
        assertFalse(run("pull"))
    }
}
