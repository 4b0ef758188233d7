/*
 * Wires CrmFragment into dagger.android injection. It declares a subcomponent installing
 * CrmFragmentModule and binds that subcomponent's builder into the map under CrmFragment.class.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.crm.CrmFragment;
import com.cyrovio.ui.crm.CrmFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildCrmFragment.CrmFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildCrmFragment {
  private FragmentBuilder_BuildCrmFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(CrmFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CrmFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent's scope ends with the fragment's injection. Anything CrmFragmentModule
   * provides is created per injected CrmFragment unless the module scopes it otherwise.
   */
  @Subcomponent(modules = CrmFragmentModule.class)
  public interface CrmFragmentSubcomponent extends AndroidInjector<CrmFragment> {
    /**
     * dagger.android calls create(fragment) on this builder, passing the fragment being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CrmFragment> {}
  }
}
