/*
 * Three no-argument steps, prepare, start and dismiss. Implementers define what each one does.
 */
package unnamed;

/**
 * An ad shown over a screen for as long as it is open (BaseActivity.initAdSession).
 */
public interface AdSession {
    void prepare();

    void start();

    void dismiss();
}
