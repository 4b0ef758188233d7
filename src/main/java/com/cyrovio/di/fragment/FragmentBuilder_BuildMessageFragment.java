/*
 * Lets dagger.android inject MessageFragment. It declares a subcomponent installing
 * MessageFragmentModule, then registers its builder in the fragment-injector map under the
 * MessageFragment.class key.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.message.MessageFragment;
import com.cyrovio.ui.message.MessageFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildMessageFragment.MessageFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildMessageFragment {
  private FragmentBuilder_BuildMessageFragment() {}

  /**
   * At injection time, the fragment's class is looked up in this map, and the stored builder
   * creates the MessageFragment injector.
   */
  @Binds
  @IntoMap
  @FragmentKey(MessageFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MessageFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = MessageFragmentModule.class)
  public interface MessageFragmentSubcomponent extends AndroidInjector<MessageFragment> {
    /**
     * create(fragment) seeds the instance and calls build(), in that order.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MessageFragment> {}
  }
}
