package misalor;

import database.Database;

public abstract class Migration {
    public final int endVersion;
    public final int startVersion;

    public abstract void migrate(Database database);

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
