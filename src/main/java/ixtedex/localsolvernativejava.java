/*
 * Empty package-private class; shown native calls all use localsolvernativejavaJNI.
 */
package ixtedex;

class localsolvernativejava {
}
