/*
 * Exposes the module's providesSerializer method, which returns a Simple XML Serializer, as an
 * injectable factory with no other dependencies. Each get() call invokes the module again and
 * rejects a null result.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.simpleframework.xml.Serializer;

public final class DocumentsManagementDomainModule_ProvidesSerializerFactory implements Factory<Serializer> {
  private final DocumentsManagementDomainModule module;

  public DocumentsManagementDomainModule_ProvidesSerializerFactory(
      DocumentsManagementDomainModule module) {
    this.module = module;
  }

  @Override
  public Serializer get() {
    // No value is stored between calls, so each call returns whatever the module produces for that
    // call.
    return providesSerializer(module);
  }

  public static DocumentsManagementDomainModule_ProvidesSerializerFactory create(
      DocumentsManagementDomainModule module) {
    return new DocumentsManagementDomainModule_ProvidesSerializerFactory(module);
  }

  public static Serializer providesSerializer(DocumentsManagementDomainModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesSerializer());
  }
}
