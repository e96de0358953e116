package persistence;

// The event store's query set; read only to load the store's classes
public final class Queries {
}
