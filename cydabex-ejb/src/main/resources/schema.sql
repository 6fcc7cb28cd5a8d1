CREATE TABLE IF NOT EXISTS PERSON (
    id INT PRIMARY KEY,
    first_name VARCHAR(100),
    surname VARCHAR(100),
    other_names VARCHAR(100),
    company VARCHAR(100),
    status INT,
    description VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS TASK (
    id INT PRIMARY KEY,
    name VARCHAR(100),
    person VARCHAR(100),
    description VARCHAR(1000),
    priority INT,
    created_date TIMESTAMP,
    completed_date TIMESTAMP,
    due_date TIMESTAMP,
    status INT
);

CREATE TABLE IF NOT EXISTS SEQUENCER (
    name VARCHAR(50) PRIMARY KEY,
    last_key INT NOT NULL
);
