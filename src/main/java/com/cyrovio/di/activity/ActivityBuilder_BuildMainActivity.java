/*
 * Dagger module that declares a MainActivity subcomponent with MainActivityModule installed under
 * ActivityScope. It binds that subcomponent's builder as the activity's injector factory.
 */
package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.main.MainActivity;
import com.cyrovio.ui.main.MainActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BuildMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildMainActivity {
  /**
   * Never instantiated, because Dagger only reads the annotations.
   */
  private ActivityBuilder_BuildMainActivity() {}

  /**
   * Keys this builder by MainActivity.class in the injector map; without the entry, injecting
   * that activity finds no factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  /**
   * ActivityScope bindings inside live once per built subcomponent, so each injected MainActivity
   * gets its own copies.
   */
  @Subcomponent(
      modules = MainActivityModule.class
  )
  @ActivityScope
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
