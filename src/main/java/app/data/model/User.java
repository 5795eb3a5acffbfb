/*
 * Mutable holder for the user row's id, name, email and access token, filled through setters.
 * Every field starts null.
 */
package app.data.model;

/** The logged-in user (table user); token is the server's access token. */
public class User {
    private String id;
    private String name;
    private String email;
    /**
     * IabGateway reads the stored token through DataSource and sends nothing to the server when it
     * is null.
     */
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
