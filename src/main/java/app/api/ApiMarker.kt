/*
 * Declares an empty interface, so implementing it means implementing only what ApiBase requires.
 */
package app.api

interface ApiMarker : ApiBase
