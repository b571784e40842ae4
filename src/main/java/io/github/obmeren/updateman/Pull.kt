package io.github.obmeren.updateman

import org.eclipse.jgit.api.Git
import java.io.File

fun pull(destiny: String) {
    println(Git.open(File(destiny)).use { it.pull().call() }.fetchResult.messages)
}
