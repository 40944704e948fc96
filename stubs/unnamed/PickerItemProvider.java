// Stand-in for Android-PickerView's IPickerViewData (not served here): an option that gives the text its wheel shows.
package unnamed;

public interface PickerItemProvider {
    String getLabel();
}
