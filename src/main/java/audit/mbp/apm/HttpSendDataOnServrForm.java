/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package audit.mbp.apm;

public class HttpSendDataOnServrForm {
}
