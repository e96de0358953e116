/*
 * An empty marker interface with no members.
 */
package payload

interface Payload
