/*
 * Entry point through which KSP obtains a BundlizeProcessor, handing over the environment it uses
 * to write generated files.
 */
package com.briletec.ksp.bundle

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

class BundlizeProcessorProvider : SymbolProcessorProvider {
    override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor {
        return BundlizeProcessor(environment)
    }
}
