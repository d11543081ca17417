// Stand-in for Play services' IAccountAccessor: gives a service the account it acts for.
package client;

public interface ServiceAccessor {
}
