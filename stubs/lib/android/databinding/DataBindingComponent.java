/*
 * Stand-in for android.databinding.DataBindingComponent, the interface that the data binding
 * compiler generates per app. It lists one getter for each class of instance BindingAdapters the
 * app's layouts use; this app's BindingAdapters are all static, so it has none. The generated
 * bindings and DataBindingUtil pass it around as the binding component.
 */
package android.databinding;

public interface DataBindingComponent {
}
