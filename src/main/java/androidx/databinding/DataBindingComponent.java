package androidx.databinding;

/**
 * The app's binding component, made by the data binding compiler in an Android build; no binding
 * adapter here is an instance method, so it has no members.
 */
public interface DataBindingComponent {
}
