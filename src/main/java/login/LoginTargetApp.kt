/*
 * Names the app a login targets; toString gives its lowercase value.
 */
package login

enum class LoginTargetApp(val value: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    override fun toString(): String = value
}
