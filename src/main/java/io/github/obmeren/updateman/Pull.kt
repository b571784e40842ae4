/*
 * Pulls the Git repository at the destination and prints the fetch's messages.
 */
package io.github.obmeren.updateman

import org.eclipse.jgit.api.Git
import java.io.File

fun pull(destination: String) {
    println(Git.open(File(destination)).use { it.pull().call() }.fetchResult.messages)
}
