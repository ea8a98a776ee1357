/*
 * Supplies a SkylabDatabase to the Dagger graph by passing a Context from its provider to
 * DatabaseModule.provideSkylabDatabase. Both get() and the static helper go through one null
 * check, so a null database from the module fails with a NullPointerException carrying the message
 * shown and is never injected.
 */
package com.belredex.allysian.di.module.database;

import android.content.Context;

import com.belredex.allysian.data.db.SkylabDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSkylabDatabaseFactory implements Factory<SkylabDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideSkylabDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SkylabDatabase get() {
    // Each call asks the provider for a Context and asks the module again for a database; this
    // factory keeps no cached instance.
    return provideSkylabDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideSkylabDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideSkylabDatabaseFactory(module, contextProvider);
  }

  public static SkylabDatabase provideSkylabDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSkylabDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
