package androidx.databinding;

/** Generated in the app by the data binding compiler (no instance binding adapters here). */
public interface DataBindingComponent {
}
