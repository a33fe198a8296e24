/*
 * Package-private class with no members.
 */
package pelledex;

class Model
{
}
