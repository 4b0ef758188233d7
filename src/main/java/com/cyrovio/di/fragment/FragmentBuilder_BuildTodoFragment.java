package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.home.todo.TodoFragment;
import com.cyrovio.ui.home.todo.TodoFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the TodoFragment injector in the fragment factory map.
 */
@Module(
subcomponents = FragmentBuilder_BuildTodoFragment.TodoFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildTodoFragment {
  private FragmentBuilder_BuildTodoFragment() {}

  /**
   * The map key must equal the fragment's class, or the injector is not found at runtime.
   */
  @Binds
  @IntoMap
  @FragmentKey(TodoFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TodoFragmentSubcomponent.Builder builder);

  /**
   * TodoFragmentModule applies to TodoFragment alone; a fresh subcomponent is built for each
   * injection.
   */
  @Subcomponent(modules = TodoFragmentModule.class)
  public interface TodoFragmentSubcomponent extends AndroidInjector<TodoFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TodoFragment> {}
  }
}
