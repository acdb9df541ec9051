/*
 * Factory that KSP finds as a SymbolProcessorProvider and asks for a ChangeTo processor.
 */
package com.briletec.ksp.changeto

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

/**
 * Entry point through which KSP creates the ChangeTo processor for each compilation.
 */
class ChangeToProcessorProvider : SymbolProcessorProvider {
    override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor {
        // Each call returns a new processor bound to that environment.
        return ChangeToProcessor(environment)
    }
}
