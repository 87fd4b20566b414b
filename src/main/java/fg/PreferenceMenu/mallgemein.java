// Project module (own code): appears in the other modules only as a field type.
package fg.PreferenceMenu;

public class mallgemein {
}
