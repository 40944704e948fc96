/* Stands in for androidx.databinding.DataBindingComponent (the data binding runtime is not served). */
package androidx.databinding;

public interface DataBindingComponent {
}
