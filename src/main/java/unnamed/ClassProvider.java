/*
 * A Component that can report a Class object through getType.
 */
package unnamed;

public interface ClassProvider extends Component {
  Class<?> getType();
}
