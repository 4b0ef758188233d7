/*
 * Registers an injector for MyFragment. A subcomponent with MyFragmentModule is declared, and its
 * builder goes into the fragment-injector map under MyFragment.class.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.my.MyFragment;
import com.cyrovio.ui.my.MyFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildMyFragment.MyFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildMyFragment {
  private FragmentBuilder_BuildMyFragment() {}

  /**
   * The factory type is wildcarded to Fragment, so all entries fit in one map, and dagger.android
   * casts back per key.
   */
  @Binds
  @IntoMap
  @FragmentKey(MyFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MyFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = MyFragmentModule.class)
  public interface MyFragmentSubcomponent extends AndroidInjector<MyFragment> {
    /**
     * A new injector is built for each MyFragment instance passed to create.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyFragment> {}
  }
}
