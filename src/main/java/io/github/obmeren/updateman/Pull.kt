package io.github.obmeren.updateman

import org.eclipse.jgit.api.Git
import java.io.File

fun pull(destiny: String) {
    val fetchResult = Git.open(File(destiny)).use { it.pull().call() }.fetchResult.messages
    println(fetchResult)
}
