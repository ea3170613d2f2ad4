/*
 * Builds the AppComponent from an AppModule. Builder.setModule rejects a null module. build throws
 * IllegalStateException if no module was set. Otherwise build constructs the component, which
 * wires a single application provider from the module.
 */
package com.valtavik.client;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> applicationProvider;

  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);  
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck wraps the factory so the module is asked for the application once and that same
    // instance is returned on every later get.
    this.applicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(builder.module));
  }
  
  public static final class Builder {
    private AppModule module;
    
    private Builder() {  
    }
    
    public AppComponent build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
    
    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
