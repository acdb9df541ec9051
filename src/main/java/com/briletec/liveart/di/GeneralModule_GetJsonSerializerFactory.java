/*
 * Exposes the JsonSerializer from a GeneralModule as a Factory. The instance method and the static
 * getJsonSerializer share one path, so a check added to the static helper also applies to get().
 */
package com.briletec.liveart.di;

import com.briletec.requests.serializers.JsonSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralModule_GetJsonSerializerFactory implements Factory<JsonSerializer> {
  private final GeneralModule module;

  public GeneralModule_GetJsonSerializerFactory(GeneralModule module) {
    this.module = module;
  }

  @Override
  public JsonSerializer get() {
    return getJsonSerializer(module);
  }

  public static GeneralModule_GetJsonSerializerFactory create(GeneralModule module) {
    return new GeneralModule_GetJsonSerializerFactory(module);
  }

  public static JsonSerializer getJsonSerializer(GeneralModule instance) {
    // A null from the module fails here with NullPointerException. Nothing is cached, so each
    // get() calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.getJsonSerializer());
  }
}
