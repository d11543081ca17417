// Stand-in for Play services' ClientSettings: the account and scopes a client is built with (none read here).
package client;

public final class ClientConfig {
}
