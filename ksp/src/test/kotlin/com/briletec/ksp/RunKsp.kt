/*
 * Runs KSP over in-memory sources and returns what it generated. The sources are written to a
 * temporary directory, and the command-line arguments are parsed into a config and a processor
 * path. Processors are found through ServiceLoader on that path, and the Kotlin output is read
 * back before the directory is removed.
 */
package com.briletec.ksp

import com.google.devtools.ksp.impl.KotlinSymbolProcessing
import com.google.devtools.ksp.processing.KspGradleLogger
import com.google.devtools.ksp.processing.SymbolProcessorProvider
import com.google.devtools.ksp.processing.kspJvmArgParser
import java.io.File
import java.net.URLClassLoader
import java.nio.file.Files
import java.util.ServiceLoader

/**
 * Runs KSP2 in-process as its command-line entry KSPJvmMain does (same arguments as
 * run-example.sh), with the processors this build registers in META-INF/services, over sources
 * given as path to text; the test class path serves as libraries. Returns generated files by name.
 */
fun runKsp(sources: Map<String, String>): Map<String, String> {
    val root = Files.createTempDirectory("ksp").toFile()
    // Each path is relative to src, and missing parent folders are made first, so "a/b/C.kt"
    // becomes root/src/a/b/C.kt.
    sources.forEach { (path, text) -> File(root, "src/$path").apply { parentFile.mkdirs() }.writeText(text) }
    val out = File(root, "out")
    // The trailing argument, target/classes resolved against the working directory, is what comes
    // back as processorPath.
    val (config, processorPath) = kspJvmArgParser(arrayOf(
        "-module-name=sample", "-source-roots=$root/src", "-project-base-dir=$root", "-output-base-dir=$out",
        "-caches-dir=$out/caches", "-class-output-dir=$out/classes", "-kotlin-output-dir=$out/kotlin",
        "-java-output-dir=$out/java", "-resource-output-dir=$out/resources", "-jvm-target=17",
        "-language-version=2.1", "-api-version=2.1", "-jdk-home=${System.getProperty("java.home")}",
        "-libraries=${System.getProperty("java.class.path")}", File("target/classes").absolutePath,
    ))
    val loader = URLClassLoader(processorPath.map { File(it).toURI().toURL() }.toTypedArray())
    // Only providers listed in META-INF/services on that path are found; none found means nothing
    // is generated.
    val providers = ServiceLoader.load(SymbolProcessorProvider::class.java, loader).toList()
    val code = KotlinSymbolProcessing(config, providers, KspGradleLogger(KspGradleLogger.LOGGING_LEVEL_WARN)).execute()
    // Any other exit code fails the test with that code in the message.
    check(code == KotlinSymbolProcessing.ExitCode.OK) { "KSP ended with $code" }
    try {
        // Only the kotlin output directory is read, and each result is keyed by its bare file
        // name.
        return File(out, "kotlin").walk().filter { it.isFile }.associate { it.name to it.readText() }
    } finally {
        root.deleteRecursively()
    }
}
