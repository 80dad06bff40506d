// Stand-in for the data binding runtime's DataBindingComponent: the app declares no binding
// adapters, so the component has no members and is always null.
package android.databinding;

public interface DataBindingComponent {
}
