/*
 * Gives PwdFragment a dagger.android injector. It declares a subcomponent installing
 * PwdFragmentModule and keys that subcomponent's builder by PwdFragment.class in the
 * fragment-injector map.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.login.PwdFragment;
import com.cyrovio.ui.login.PwdFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildPwdFragment.PwdFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildPwdFragment {
  private FragmentBuilder_BuildPwdFragment() {}

  /**
   * With no entry for PwdFragment.class, injecting a PwdFragment would fail at runtime rather than
   * at compile time.
   */
  @Binds
  @IntoMap
  @FragmentKey(PwdFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PwdFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = PwdFragmentModule.class)
  public interface PwdFragmentSubcomponent extends AndroidInjector<PwdFragment> {
    /**
     * The seeded PwdFragment instance is bindable inside PwdFragmentModule.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PwdFragment> {}
  }
}
