/*
 * Shared factory that builds form elements by reflection from their class.
 */
package com.cyrovio.ui.forms;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

public class FormProvider {

    private static NewInstanceFactory instance = new NewInstanceFactory();

    public static NewInstanceFactory getInstance() {
        return instance;
    }


    public interface Factory {
        @NonNull
        <V extends ViewDataBinding, T extends FormElement<V, T>> T create(@NonNull Class<T> modelClass);
    }


    public static class NewInstanceFactory implements Factory {

        @Override
        @NonNull
        public <V extends ViewDataBinding, T extends FormElement<V, T>> T create(@NonNull Class<T> modelClass) {
            //noinspection TryWithIdenticalCatches
            try {
                // Needs an accessible no-argument constructor. Otherwise the checked reflection
                // error is wrapped in a RuntimeException naming the class.
                return modelClass.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
