/*
 * Ordinals 0 to 3 are what FloatingStateHolder.setState switches on.
 */
package app.floating.state;

public enum FloatingStateType {
	Null,
	Idle,
	PIP,
	Sticky;
}
